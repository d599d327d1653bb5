// 按原样提交表单的字段，显示返回的message，再回到列表
function send(form) {
    fetch(form.action, {method: 'POST', body: new URLSearchParams(new FormData(form))})
        .then(function (r) { return r.json(); })
        .then(function (d) { alert(d.message); location.href = form.dataset.back; });
    return false;
}

// 删除前先确认，显示返回的message，再刷新列表
function del(link) {
    if (confirm('确定删除吗？')) {
        fetch(link.href)
            .then(function (r) { return r.json(); })
            .then(function (d) { alert(d.message); location.reload(); });
    }
    return false;
}

// 选择班级或项目后重新载入本页
function reload(form) {
    location.search = 'classId=' + form.classId.value + '&projectId=' + form.projectId.value;
}
